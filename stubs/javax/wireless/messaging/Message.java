/*
 * Stand-in for the phone's SMS API (javax.wireless.messaging), which MicroEmulator lacks: only the
 * members that the game calls. org.microemu.cldc.sms.Connection carries the messages.
 */
package javax.wireless.messaging;

public interface Message {
    String getAddress();

    void setAddress(String address);
}
