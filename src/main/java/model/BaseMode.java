package model;

/**
 * Model 类实现的接口
 * msg : 描述
 * success : 状态
 */

public interface BaseMode {


    /**
     * Shared by the response models so callers can read the message and success flag the same way.
     */
    String getMessage();

    boolean isSuccess();
}
