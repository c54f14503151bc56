package event

/** Posted when a medical record has been submitted or updated, so lists showing it reload. */
class RecordChangedEvent
