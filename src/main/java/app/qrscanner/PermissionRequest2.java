package app.qrscanner;

import c0.n0_2;

import qr.Unit;

public final class PermissionRequest2 implements es.a_2 {
    public final int kind;
    public final g.e_2 launcher;

    public PermissionRequest2(g.e_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks for the camera permission string. Any other kind sends an i.i_2 request. Its
        // field a is assigned twice, so only j.e_2.a is sent.
        switch (kind) {
            case 0:
                launcher.a("android.permission.CAMERA", null);
                break;
            default:
                {
                    n0_2.f();
                    n0_2.f();
                    i.i_2 request = new i.i_2();
                    request.a = j.d_2.a;
                    n0_2.f();
                    request.a = j.e_2.a;
                    request.b = j.c_2.a;
                    launcher.a(request, null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
