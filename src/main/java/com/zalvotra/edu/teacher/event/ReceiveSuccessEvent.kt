package com.zalvotra.edu.teacher.event

/** An answer order of the task hall was claimed: its row (position) leaves the list. */
class ReceiveSuccessEvent(val position: Int)
