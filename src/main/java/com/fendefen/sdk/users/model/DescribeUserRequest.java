/*
 * Immutable request model with a user string and a withCompanyNames flag; its constructor
 * parameters carry p_2 annotations naming user and with_company_names.
 */
package com.fendefen.sdk.users.model;

import L7.p_2;
import L7.u_2;

@u_2(generateAdapter = true)
public final class DescribeUserRequest {
    public final String user;
    public final boolean withCompanyNames;

    public DescribeUserRequest(@p_2(name = "user") String user, @p_2(name = "with_company_names") boolean withCompanyNames) {
        this.user = user;
        this.withCompanyNames = withCompanyNames;
    }
}
