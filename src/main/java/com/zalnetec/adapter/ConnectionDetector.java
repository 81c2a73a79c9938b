package com.zalnetec.adapter;

/**
 * Only the type of a field of ListLessonActivity; BusinessNetWork checks the connection.
 */
public class ConnectionDetector {
}
