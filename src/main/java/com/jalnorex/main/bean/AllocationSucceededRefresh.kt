/*
 * Declares an empty class with no fields or members.
 */
package com.jalnorex.main.bean

class AllocationSucceededRefresh {
}
