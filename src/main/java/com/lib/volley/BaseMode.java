/*
 * Contract for response models that expose a message and a success flag.
 */
package com.lib.volley;

public interface BaseMode {


    String getMessage();

    boolean isSuccess();

}
