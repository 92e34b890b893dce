/*
 * Has no fields, so only its type carries meaning.
 */
package com.jalnorex.main.bean

class EventFamilySquareRefresh
