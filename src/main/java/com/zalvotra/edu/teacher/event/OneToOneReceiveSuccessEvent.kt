package com.zalvotra.edu.teacher.event

/** A one-to-one order of the task hall was claimed: its row (position) leaves the list. */
class OneToOneReceiveSuccessEvent(val position: Int)
