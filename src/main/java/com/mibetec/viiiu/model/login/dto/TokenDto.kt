/*
 * Immutable login token value that carries the token string and its expire number.
 */
package com.mibetec.viiiu.model.login.dto

data class TokenDto(val expire: Long, val token: String) {

}
