/*
 * Fetches a company's description from the company service, wrapping the given id in a
 * DescribeCompanyRequest.
 */
package app.style.domain

import com.fendefen.sdk.companies.model.DescribeCompanyRequest
import companies.CompanyService

class CompanyApi(val service: CompanyService) {
    suspend fun getCompany(companyId: String) = service.describeCompany(DescribeCompanyRequest(companyId))
}
