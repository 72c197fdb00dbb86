/*
 * An empty class with no members, fields or behaviour.
 */
package template

class TemplateRepository
