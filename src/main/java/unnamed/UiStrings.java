/*
 * Holds user-facing texts as two-element arrays with one entry per language, so a caller picks the
 * language by index. Some arrays are initialized inline and the rest in the static block.
 * SmsGameController reads entry 0 of labelNotice, sendingSms, rewardNotice, labelStart,
 * labelError, invalidSmsError and labelOk.
 */
package unnamed;

public class UiStrings
{
	public UiStrings(){}

	/**
	 * Starts at 0, the first language entry.
	 */
	public static int selectedIndex=0;
	//0: Vietnamese
	//1: English
	public static final String labelChoose[]={"Chọn","Select"};
	public static final String labelExit[]={"Thoát","Exit"};
	public static final String labelOk[]={"OK","OK"};
	public static final String labelNo[]={"Không","No"};
	public static final String labelNotice[]={"Chú ý","Notice"};
	public static final String quitPrompt[]={"Bạn có muốn thoát khỏi trò chơi?","Do you want to quit?"};
	public static final String networkError[]={"Mạng di động đang có vấn đề hoặc quá tải, vui lòng thử lại sau","There'r some problem when transfering SMS, please try again later!"};
	public static final String labelError[]={"Có lỗi","Error"};
	/**
	 * Shown in the error dialog when an incoming SMS fails to parse.
	 */
	public static final String invalidSmsError[]={"Tin sai cú pháp","SMS data is invalid"};
	/**
	 * Shown as the message body while an SMS is being sent.
	 */
	public static final String sendingSms[]={"Đang gửi tin nhắn SMS","Sending SMS"};
	public static final String sentSmsSuccess[]={"Đã gửi tin thành công, đang chờ phản hồi từ hệ thống để bắt đầu chơi","Sent SMS success, now waiting for reply form server"};
	public static final String confirmSuccess[]={"Đã gửi tin cập nhật kết quả thành công, sẽ có tin nhắn từ hệ thống gửi về cho bạn","Confirm the result success, you will receive some SMS form server"};
	public static final String cannotSendSms[]={"Không thể gửi tin SMS","Can not send SMS"};
	/**
	 * Shown in the start dialog with a space and the reward text appended.
	 */
	public static final String   rewardNotice[]= {"Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là:","A game has started by server with reward:"};
	public static final String   labelStart[]={"Bắt đầu","Start"};
	/**
	 * These finals have no initializer, so Java requires the static block to assign each of them
	 * exactly once during class initialization.
	 */
	public static final String   labelChallenge[];
	public static final String   labelTraining[];
	public static final String   labelChat[];
	public static final String   labelMoreGames[];
	public static final String   labelMessenger[];
	public static final String   chatDescription[];
	public static final String   labelDownload[];
	public static final String   labelCancel[];

	static
	{
		String congratsMessage[]={"Bạn chơi thật tuyệt, vui lòng gửi tin nhắn cập nhật kết quả đến hệ thống để lấy","Verry good, please send a confirm result SMS to get"};
		String congratsTitle[]={"Chúc mừng","Congratulation"};
		labelChallenge=new String[]{"Thử thách","Challenge"};
		labelTraining=new String[]{"Luyện tập","Training"};
		String labelAbout[]={"Thông tin","About"};
		labelChat=new String[]{"Chat Ola","Ola Chat"};
		labelMoreGames=new String[]{"Game khác","More Games"};
		String supplyNotice[]={"Game được cung cấp bởi Northwind Studio","This game was supplied by Northwind Studio"};
		labelMessenger=new String[]{"Chat Ola","Ola Messenger"};
		chatDescription=new String[]{"Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...","Chat on mobile and PC with instant messages, instant pictures, instant dictionary..."};
		labelDownload=new String[]{"Tải về","Download"};
		labelCancel=new String[]{"Trở lại","Cancel"};
	}
}
