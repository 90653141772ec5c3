/*
 * Binds BaseModel to Common, a payload type with no fields or methods.
 */
package com.valrano.juzitime.network.models;

public class CommonModel extends BaseModel<CommonModel.Common> {
    public static class Common
    {

    }
}
