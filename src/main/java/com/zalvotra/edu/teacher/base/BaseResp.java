package com.zalvotra.edu.teacher.base;

/**
 * The envelope of every server answer: {"resultCode": 1, "message": "...", "data": ...}. Each bean
 * declares its own data. A resultCode other than SUCCESS is a refusal, told in message.
 */
public class BaseResp {
    public static final int SUCCESS = 1;

    public int resultCode;
    public String message;
}
