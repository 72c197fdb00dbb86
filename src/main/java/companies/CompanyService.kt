/*
 * POSTs a DescribeCompanyRequest as the body and suspends until the reply decodes to a Company.
 */
package companies

import com.fendefen.sdk.companies.model.Company
import com.fendefen.sdk.companies.model.DescribeCompanyRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CompanyService {
    @POST("uisrv/describe-company")
    suspend fun describeCompany(@Body request: DescribeCompanyRequest): Company
}
