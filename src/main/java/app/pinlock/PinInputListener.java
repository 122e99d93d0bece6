package app.pinlock;

/**
 * Receives the entry of a PinLockView: each change, the full PIN once its set length is reached,
 * and the moment the entry becomes empty again.
 */
public interface PinInputListener {
    void onPinComplete(String pin);

    void onPinChanged(int pinLength, String intermediatePin);

    void onPinCleared();
}
