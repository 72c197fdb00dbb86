/*
 * Declares ReportService, an interface with no members.
 */
package reports

interface ReportService
