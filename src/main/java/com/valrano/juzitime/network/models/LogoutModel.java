/*
 * Binds BaseModel to Logout, a payload type with no fields or methods.
 */
package com.valrano.juzitime.network.models;

public class LogoutModel extends BaseModel<LogoutModel.Logout> {
    public static class Logout
    {

    }
}
