package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public class BuildUtil {

    private  BuildUtil(){
        //Avoids instantiation of this class by making constructor private.
    }
    /**
     * check if this is a JPM build
     * @return boolean
     */
    public static boolean isJPMBuild() {
        // Always false, so every caller takes the non-JPM path.
        return false;
    }
}
