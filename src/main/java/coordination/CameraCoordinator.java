package coordination;

/**
 * The camcorder-profile check the cameras' surface records share (legacy x_2's surface-size manager
 * kind builds one, kind 4: the platform CamcorderProfile's).
 */
public final class CameraCoordinator {
    public final int kind;

    public CameraCoordinator(int kind) {
        this.kind = kind;
    }
}
