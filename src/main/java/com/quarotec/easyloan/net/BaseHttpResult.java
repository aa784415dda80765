/*
 * Its fields are private with no accessors here, so only reflection-based mapping can fill or read
 * them.
 */
package com.quarotec.easyloan.net;

/**
 * The gateway's reply envelope: "flag" is "S" on success with the payload in "data", otherwise
 * "code" and "msg" say what failed. Filled by Gson in GsonResponseDeserializer.
 */
public class BaseHttpResult<T> {

    private String flag;

    private String code;

    private String msg;

    private T data;
}
