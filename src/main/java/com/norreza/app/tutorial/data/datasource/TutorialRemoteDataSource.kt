/*
 * Declares the suspend contract for loading the tutorial list and a single tutorial by id, with
 * each result wrapped in Either.
 */
package com.norreza.app.tutorial.data.datasource

import com.norreza.app.common.Either
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.data.model.TutorialListItemDto

interface TutorialRemoteDataSource {
    suspend fun getTutorials(): Either<List<TutorialListItemDto>>
    suspend fun getTutorial(id: Int): Either<TutorialDetailDto>
}
