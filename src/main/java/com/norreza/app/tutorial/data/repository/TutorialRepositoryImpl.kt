/*
 * Implements the tutorial repository by handing each call straight to the remote data source and
 * returning its Either unchanged, with no caching or mapping.
 */
package com.norreza.app.tutorial.data.repository

import com.norreza.app.common.Either
import com.norreza.app.tutorial.data.datasource.TutorialRemoteDataSource
import com.norreza.app.tutorial.data.model.TutorialDetailDto
import com.norreza.app.tutorial.data.model.TutorialListItemDto

class TutorialRepositoryImpl(
    private val remoteDataSource: TutorialRemoteDataSource
) : TutorialRepository {

    override suspend fun getTutorials(): Either<List<TutorialListItemDto>> {
        return remoteDataSource.getTutorials()
    }

    /**
     * The id is forwarded as given; no validation happens at this layer.
     */
    override suspend fun getTutorial(id: Int): Either<TutorialDetailDto> {
        return remoteDataSource.getTutorial(id)
    }
}
