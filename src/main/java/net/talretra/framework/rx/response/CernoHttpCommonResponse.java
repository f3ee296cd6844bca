/*
 * Generic response envelope exposing the error code, description and payload, with two checks on
 * the code.
 */
package net.talretra.framework.rx.response;

/**
 * Envelope of every API answer: {"errCode": int, "errDesc": String, "result": T}.
 */
public class CernoHttpCommonResponse<T> {

    /**
     * 登录已过期 Login expired
     */
    private static final int ERR_CODE_NOT_VALIDITY = 10001;

    /**
     * Nothing in this class assigns it. Left at the int default 0, it makes isResponseOK() true.
     */
    private int errCode;
    private String errDesc;
    private T result;

    public int getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public T getResult() {
        return result;
    }

    public boolean isResponseOK() {
        return errCode == 0;
    }

    /**
     * ERR_CODE_NOT_VALIDITY is not 0, so a response can never be both OK and not valid.
     */
    public boolean isNotValidity() {
        return errCode == ERR_CODE_NOT_VALIDITY;
    }
}
