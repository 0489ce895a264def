/*
 * Declares no fields, so each logIp emission carries no data of its own.
 */
package com.core.mp3.f.i;

public class LogResponse {
}
