// Stand-in for the FN SDK's signed-in account (com.lanvelor.fnsdk.core.entity.SsjjFNUser).
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
    public String name;
    public String uid;
    public String ext;
}
