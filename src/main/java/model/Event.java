package model;

/**
 * 通知事件
 */

public class Event {

    // 修改图像
    public static final int USER_PHOTO = 0;
    // 修改昵称
    public static final int USER_NICK = 1;

    /**
     * Compared against USER_PHOTO or USER_NICK. The receiver casts msg according to this value.
     */
    private int mode;
    private Object msg;

    /**
     * @param mode 事件模式
     * @param msg  消息内容
     */
    public Event(int mode, Object msg) {
        this.mode = mode;
        this.msg = msg;
    }

    public int getMode() {
        return mode;
    }

    public Object getMsg() {
        return msg;
    }
}
