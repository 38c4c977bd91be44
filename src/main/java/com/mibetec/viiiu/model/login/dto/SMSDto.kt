package com.mibetec.viiiu.model.login.dto

/**
 * sendSMS's payload: the code itself goes to the phone, so nothing is read from it.
 */
class SMSDto
