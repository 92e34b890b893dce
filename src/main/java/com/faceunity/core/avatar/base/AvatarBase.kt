/*
 * Empty abstract base class that AvatarLoader extends; it declares no members.
 */
package com.faceunity.core.avatar.base

abstract class AvatarBase
