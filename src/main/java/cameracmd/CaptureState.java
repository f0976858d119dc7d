package cameracmd;

/**
 * A camera job whose state the dialog polls (the camera check,
 * {@code com.ixnelix.modelweaver.CheckCamera}).
 */
public interface CaptureState {
}
