package com.valrano.juzitime.events;

/**
 * <pre>
 *     desc   : 选择福利列表事件
 * </pre>
 */
public class SelectWelfareEvent {
}
