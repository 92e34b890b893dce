/*
 * Declares the two constants FMILY_MEMBER and LIKE_ANCHOR.
 */
package com.jalnorex.main.adapter

enum class MyMemberOrLikeType {
    FMILY_MEMBER,
    LIKE_ANCHOR
}
