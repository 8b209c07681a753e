/*
 * Reads CPU facts from kernel text files: the first core's frequency limits and current frequency
 * come from its cpufreq directory, and a CPU name comes from /proc/cpuinfo. The readers return a
 * fallback instead of throwing: 0 for a frequency and an empty string for the name.
 */
package com.tj.union.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CPUHelper {

    private static final String CPU_FREQ_DIR = "/sys/devices/system/cpu/cpu0/cpufreq/";

    // 获取CPU最大频率（单位KHZ），读不到时为0
    public static int getMaxCpuFreq() {
        return readFreq("cpuinfo_max_freq");
    }

    // 获取CPU最小频率（单位KHZ）
    public static int getMinCpuFreq() {
        return readFreq("cpuinfo_min_freq");
    }

    // 获取CPU当前频率（单位KHZ）
    public static int getCurCpuFreq() {
        return readFreq("scaling_cur_freq");
    }

    // 获取CPU名字：Hardware行，没有时取处理器名
    public static String getCpuName() {
        String name = "";
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0)
                    continue;
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                // A Hardware line wins outright and ends the scan. Otherwise the first model name
                // or Processor line seen is kept; for example, "model name: X" followed later by
                // "Hardware: Y" gives Y.
                if (key.equals("Hardware")) {
                    name = value;
                    break;
                }
                if (name.isEmpty() && (key.equals("model name") || key.equals("Processor")))
                    name = value;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return name;
    }

    private static int readFreq(String fileName) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(CPU_FREQ_DIR + fileName));
            String line = reader.readLine();
            reader.close();
            return Integer.parseInt(line.trim());
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
