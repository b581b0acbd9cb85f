package l1

/** A consent kept by an earlier ads consent library under "consent_string", read from its JSON form. */
class ConsentInfo
