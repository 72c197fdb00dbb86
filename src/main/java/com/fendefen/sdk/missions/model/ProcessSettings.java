/*
 * Empty Moshi model for settings that carries no fields.
 */
package com.fendefen.sdk.missions.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ProcessSettings {}
