package com.belrazo.mxvideo;

import java.io.File;
import java.util.regex.Pattern;

/**
 * CPU facts the capture device sizes its frame rate by.
 */
public class MXCPUMemoryUtil {
    private static final Pattern CPU_DIR = Pattern.compile("cpu[0-9]+");

    /**
     * The number of CPU cores: the cpuN entries under /sys/devices/system/cpu, or the processors
     * the runtime reports when that folder can't be read.
     */
    public static int getNumCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(
                file -> CPU_DIR.matcher(file.getName()).matches());
        if (cpus == null || cpus.length == 0) {
            return Runtime.getRuntime().availableProcessors();
        }
        return cpus.length;
    }
}
