/*
 * Declares an empty member management type that has no fields.
 */
package com.mitario.takeout.been.json

class VipManagementAllBean
