package com.fendefen.sdk.missions.model;

import L7.u_2;

/**
 * Has no fields and does not override equals, so instances compare by identity.
 */
@u_2(generateAdapter = true)
public final class ProcessSettings {}
