package com.garmerel.baselib.misc;

/**
 * 占位符
 */
public class Placeholder {
}
