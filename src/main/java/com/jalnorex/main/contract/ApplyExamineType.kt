/*
 * Outcome kinds for invitations and join applications, reported through
 * FamilyApplyView.onExamineResult.
 */
package com.jalnorex.main.contract

enum class ApplyExamineType { ACCEPTINVITATION, CANCELAPPLY, REFUSEJOIN, ADMINCANCELINVITATION, ADMINREFUSEAPPLY, ADMINACCEPTAPPLY }
