package com.valrano.juzitime.events;

/**
 * <pre>
 *     desc   : 初始化完成
 * </pre>
 */
public class InitEvent {
}
