// Stand-in for xUtils' HTTP failure: an error response or a failed connection.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}
