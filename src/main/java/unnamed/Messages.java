/*
 * Extends UiStrings with static text for the pause, resume, sound, radar, waiting, tutorial, goal
 * and money displays.
 */
package unnamed;

public final class Messages extends UiStrings {

    /**
     * In each array, index 0 holds the Vietnamese text and index 1, where present, the English
     * text.
     */
    public static final String[] pauseLabels = new String[]{"Dừng", "Pause"};
    public static final String[] resumeLabels = new String[]{"Tiếp", "Resume"};
    public static final String[] soundPrompt = new String[]{"Bật âm thanh ?", "Turn on sound ?"};
    public static final String[] radarPrompt = new String[]{"Bạn muốn mua rada?", "Do you active radar"};
    /**
     * This array, goalText and moneyText have only index 0, so reading index 1 from them throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] radarActivatedText = new String[]{"Rada đã kích hoạt thành công. Thời gian sử dụng rada mà hệ thống cấp thêm cho bạn là: "};
    public static final String[] secondUnits = new String[]{"giây", "second"};
    public static final String[] onMobileOnly = new String[]{"Chế độ này chỉ chơi được trên mobile...", "On mobile only..."};
    public static final String[] waitingText = new String[]{"Vui lòng chờ...", "Waiting..."};
    public static final String[] tutorialText = new String[]{"Hãy câu thật nhiều vật phẩm dưới biển để trở thành một nhà triệu phú nha.... Và cố tránh những quả ngư lôi quái quỷ, nó sẽ phá hũy những vật phẩm đó.",
     " chua viet tieng anh"};
    public static final String[] goalText = new String[]{"Để chiến thắng bạn phải nhặt hết kim cương dưới đáy biển"};
    public static final String[] moneyText = new String[]{"số tiền bạn có: "};

    static {
        String[] errorText = new String[]{"Chương trình có lỗi nghiêm trọng. Rất tiếc vì sự không tiện ích này.", "chua co"};
    }
}
