/*
 * Holds one shared, mutable name of the pressed login button in an eagerly created instance, set
 * and read through getInstance.
 */
package com.ralsadex.bmcomm.utils;

public class LoginDotReport {


    private static final LoginDotReport ourInstance = new LoginDotReport();

    //登录点击按钮的名称
    private String  element_name;

    public  String getElement(){
        return  element_name;
    }

    public void  setElement(String element_name){
        this.element_name=element_name;
    }
    public static LoginDotReport getInstance() {
        return ourInstance;
    }

    private LoginDotReport() {
    }
}
