package errors

/** The server refused a profile's e-mail address because another account already uses it. */
class DuplicateEmailException : Exception("The e-mail address is already in use")
