// SCAFFOLD (never lands on main): skeleton (no area yet)
package app.attachments

class AttachmentRepository
