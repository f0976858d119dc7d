package com.ixnelix.modelweaver.publish;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class NumberDocument extends PlainDocument{

    //最大值
    double maxValue = Double.MAX_VALUE;
    //最小值
    double minValue = -Double.MAX_VALUE;
    //最大显示长度
    int maxLength = 16;
    //小数点后 最大显示长度
    int maxDecimals = 0;
    //最大值最小值强制生效开关
    boolean clamp = false;

    public NumberDocument() {
        super();
    }

    /**
     * 设置最大值
     * @param max
     */
    public void setMaxValue(int max) {
        maxValue= max;
    }

    /**
     * 设置最小值
     * @param min
     */
    public void setMinValue(int min) {
        minValue= min;
    }
    /**
     * 创建 数字输入文档 同时 填写小数点后 最大显示位数
     * @param maxDecimals 小数点后面最大显示位数
     */
    public NumberDocument(int maxDecimals) {
        this(maxDecimals, 16, -Double.MAX_VALUE, Double.MAX_VALUE, false);
    }

    /**
     * 创建 数字输入文档 同时 填写小数点后 最大显示位数 最大显示宽度
     * @param maxDecimals 小数点后面最大显示位数
     * @param maxLength 最大显示宽度
     */
    public NumberDocument(int maxDecimals, int maxLength) {
        this(maxDecimals, maxLength, -Double.MAX_VALUE, Double.MAX_VALUE, false);
    }

    /**
     * 创建 数字输入文档 最大值 最小值 不强制生效
     * @param maxDecimals 小数点后面最大显示位数
     * @param maxLength 最大显示宽度
     * @param minValue 允许填写的最小数
     * @param maxValue 允许填写的最大数
     */
    public NumberDocument(int maxDecimals, int maxLength, double minValue, double maxValue) {
        this(maxDecimals, maxLength, minValue, maxValue, false);
    }

    /**
     * 创建 数字输入文档 最大值 最小值 可设定强制生效
     * @param maxDecimals 小数点后面最大显示位数
     * @param maxLength 最大显示宽度
     * @param minValue 允许填写的最小数
     * @param maxValue 允许填写的最大数
     * @param clamp 最大值最小值是否设定成强制生效
     */
    public NumberDocument(int maxDecimals, int maxLength, double minValue, double maxValue, boolean clamp) {
        this.maxDecimals = maxDecimals;
        this.maxLength = maxLength;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.clamp= clamp;
    }
    /**
     * 覆写 插入进来的字符 不合规则时 响铃并拒绝
     * @param offset
     * @param str
     * @param attr
     * @throws BadLocationException
     */
    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        str= str.trim();//去除空格干扰

        int len = getLength();

        String s= getText(0, len);//返回 未插入新字符时的内容

        int dot= s.indexOf('.');

        // parseDouble accepts a type suffix such as "1f" or "2d", so these letters are refused
        // here.
        if (str.equals("F") || str.equals("f") || str.equals("D") || str.equals("d"))//去除 浮点后缀字符干扰
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        if ((s + str).length() > maxLength) {//判断 新加数据是否到达长度限制
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // Counts the digits already after the dot plus the new ones: with maxDecimals 2, "3.1"
        // plus "45" makes 3 and is refused.
        if (dot > -1 && offset > dot && (s.substring(dot + 1) + str).length() > maxDecimals) {//判断 输入字符在小数点后面时 小数位数是否超限
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        if (str.equals(".") && maxDecimals == 0) {//不允许小数时 拒绝小数点
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // With no dot in str, indexOf gives -1 and the whole str is counted: with maxDecimals 2
        // and text "1.5", inserting "123" anywhere is refused.
        if (dot > -1 && (str.substring(str.indexOf(".") + 1)).length() > maxDecimals) {//已有小数点时 新加字符的长度不能超过小数位数
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        try {
            s = s.substring(0, offset) + str + s.substring(offset, len);
            // Double.parseDouble rejects a lone "-", so it is handled apart; this lets a negative
            // number be typed starting with its sign.
            if (!s.equals("-")) {
                double val = Double.parseDouble(s);   //判断 输入字符是否 合乎数字形式

                if (clamp) {
                    if (val < minValue) {
                        // Clamping replaces the whole text with the bound and drops the typed
                        // input; super.insertString skips these checks.
                        super.remove(0, super.getLength());
                        // The int cast keeps ".0" out of an integer field, e.g. 5.0 shows as "5".
                        if (maxDecimals == 0) {
                            super.insertString(0, (int) minValue + "", null);
                        } else {
                            super.insertString(0, minValue + "", null);
                        }
                        return;
                    } else if (val > maxValue) {
                        super.remove(0, super.getLength());
                        if (maxDecimals == 0) {
                            super.insertString(0, (int) maxValue + "", null);
                        } else {
                            super.insertString(0, maxValue + "", null);
                        }
                        return;
                    }
                } else if (val < minValue || val > maxValue) {
                    // Throwing reuses the beep-and-refuse path in the catch.
                    throw new Exception();
                }
            } else if (minValue > 0) {   //只输入负号 但不允许负数
                Toolkit.getDefaultToolkit().beep();
                return;
            } else if (!(minValue < 0)) {   //只输入负号 最小值为0时 置为0
                super.remove(0, super.getLength());
                super.insertString(0, "0", null);
                return;
            }
        } catch (Exception ex) {  //不合数字形式或超出范围时 响铃并拒绝
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        super.insertString(offset, str, attr);
    }
}
