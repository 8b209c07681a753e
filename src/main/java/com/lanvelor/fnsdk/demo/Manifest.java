/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.lanvelor.fnsdk.demo;

public final class Manifest {
    public static final class permission {
        public static final String demo = "getui.permission.GetuiService.com.ssjj.fnsdk.test.demo";
    }
}
