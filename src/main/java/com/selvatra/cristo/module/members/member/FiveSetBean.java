/*
 * Holds four strings given at construction and returns them through getters; nothing here changes
 * them afterwards.
 */
package com.selvatra.cristo.module.members.member;

public class FiveSetBean {
    private String value1, value2, value3, value4;

    /**
     * Only value1 to value4, the ninth to twelfth arguments, are kept; the other twelve arguments
     * affect nothing.
     */
    public FiveSetBean(String label1, String label2, String label3, String label4, String label5, String label6,
                       int id, int parentId, String value1, String value2, String value3, String value4,
                       String value5, String value6, String title, int type) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public String getValue4() {
        return value4;
    }
}
