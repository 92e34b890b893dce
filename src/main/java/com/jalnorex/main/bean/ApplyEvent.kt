/*
 * Carries a family ID and an integer apply value, both set on construction.
 */
package com.jalnorex.main.bean

class ApplyEvent {

    var isApply: Int = 0
    var familyID: String

    constructor(familyID: String, isApply: Int) {
        this.familyID = familyID
        this.isApply = isApply
    }
}
