package com.zalnerix.questionnaires.ui.activities

import androidx.activity.ComponentActivity

/** The questionnaires are not part of this app yet. */
class QuestionnairesActivity : ComponentActivity()
