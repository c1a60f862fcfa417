/*
 * Suspend contract for fetching the tutorial list or one tutorial by id, with each result wrapped
 * in Either.
 */
package com.norreza.app.tutorial.data.repository

import com.norreza.app.common.Either
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.data.model.TutorialListItemDto

interface TutorialRepository {
    suspend fun getTutorials(): Either<List<TutorialListItemDto>>
    suspend fun getTutorial(id: Int): Either<TutorialDetailDto>
}
